package unnamed;

import java.io.File;

/** A cached file is already the file asked for. */
public class FileToFileDecoder implements ResourceDecoder<File, File> {
    @SuppressWarnings("unchecked")
    @Override
    public Result<File> decode(File source, int width, int height) {
        return new FileDataFetcher(source);
    }

    @Override
    public String getId() {
        return "";
    }
}

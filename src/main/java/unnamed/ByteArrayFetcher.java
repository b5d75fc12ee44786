package unnamed;

import java.io.ByteArrayInputStream;

/**
 * A {@link DataFetcher} that serves an in-memory byte array.
 */
public class ByteArrayFetcher implements DataFetcher
{
	public final byte[] data;
	public final String id;

	public ByteArrayFetcher(byte[] data, String id) 
	{
		this.data = data;
		this.id = id;
	}

	@Override
	public Object loadData(FetchContext fctx) throws Exception 
	{
		// Each load gets a new stream over the same array, so it always starts at the first byte.
		return new ByteArrayInputStream(data);
	}

	@Override
	public void cancel() 
	{
		// Do nothing
	}

	@Override
	public void cleanup() 
	{
		// Do nothing
	}

	@Override
	public String getId() 
	{
		return id;
	}
}

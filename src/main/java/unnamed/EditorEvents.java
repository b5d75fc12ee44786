package unnamed;

/** Events of the photo editor; PhotoEditorHolder listens for them on behalf of the editor. */
public class EditorEvents {

    public interface Listener {
    }
}

package stubserver;

import java.io.IOException;

/**
 * The app's backend stand-in: the frame of StubServer with the app's endpoints, state seeded from the data files.
 */
public class Backend extends StubServer {

    public Backend() throws IOException {
        super();
    }

    public static Backend launch() throws IOException {
        Backend backend = new Backend();
        backend.start();
        return backend;
    }
}

/* Stand-in for the CameraX stream-sharing use case. */
package sharing;

import K.T_2;
import core.UseCase;

public class StreamSharingUseCase extends UseCase {
    public StreamSharingUseCase(T_2 config) {
        super(config);
    }
}

/* Stand-in for an obfuscated CameraX DeviceQuirks: a = the quirks of this device (none unless set). */
package A;

import java.util.Collections;

public final class c_2 {
    public static volatile B5.m_2 a = new B5.m_2(Collections.emptyList());
}

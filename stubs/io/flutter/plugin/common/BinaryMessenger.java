/* Stand-in for the Flutter host's BinaryMessenger (the Flutter engine is not rebuilt here). */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}

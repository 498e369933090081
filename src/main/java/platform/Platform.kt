/*
 * Enumerates four runtime platforms: Android, browser, React Native and Flutter.
 */
package platform

enum class Platform {
    ANDROID, BROWSER, REACT_NATIVE, FLUTTER
}

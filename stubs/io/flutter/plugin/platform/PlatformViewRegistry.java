// Stand-in for io.flutter.plugin.platform.PlatformViewRegistry (Flutter embedding): view-type ids to factories.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}

// Stand-in for Fabric Loader's Environment annotation; nothing is stripped here.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}

// Stand-in for the Fabric loader's EnvType: which physical side code runs on.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }

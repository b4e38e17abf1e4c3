// Part of the stand-in loader: what it keeps from one fabric.mod.json.
package net.fabricmc.loader.impl;

import java.util.List;
import java.util.Map;

/** mixins holds config names (all environments: one process runs client and its in-process server). */
public record ModMetadata(String id, String version, Map<String, List<String>> entrypoints, List<String> mixins) {
}

/*
 * Parses enum names of the form group_module_action into a group constant and a module_action
 * string. Any parse failure is wrapped in IllegalArgumentException.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

const val FLUTTER_BRIDGE_PROTOCOL_DIVIDER = "_"

const val FLUTTER_BRIDGE_PROTOCOL_PART_NUM = 3

val <G : Enum<G>> IMethodName<G>.action: String
    get() = try {
        // For c_view_setRoute the split gives [c, view, setRoute], so action is view_setRoute. A
        // name with fewer than three parts throws on indexing and is rethrown below. Any parts
        // after the third are dropped.
        val split = (this as Enum<G>).name.split(FLUTTER_BRIDGE_PROTOCOL_DIVIDER)
        "${split[1]}${FLUTTER_BRIDGE_PROTOCOL_DIVIDER}${split[2]}"
    } catch (e: Exception) {
        throw IllegalArgumentException("${(this as Enum<G>).name} must be named as [group]_[module]_[action]", e)
    }

val <G : Enum<G>> IMethodName<G>.group: G
    get() {
        val groupName: String
        try {
            groupName = (this as Enum<G>).name.split(FLUTTER_BRIDGE_PROTOCOL_DIVIDER)[0]
        } catch (e: Exception) {
            throw IllegalArgumentException("${(this as Enum<G>).name} must must be named as [group]_[module]_[action]", e)
        }
        // A prefix that the group enum does not define makes the lookup throw. That failure is
        // reported as a missing group.
        try {
            return groupValueOf(groupName)
        } catch (e: Exception) {
            throw IllegalArgumentException("MethodGroup must define $groupName", e)
        }
    }

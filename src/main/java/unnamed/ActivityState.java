/*
 * Two-valued flag telling whether an activity counts as active or inactive.
 */
package unnamed;

public enum ActivityState {

    ACTIVE,
    INACTIVE
}

/*
 * Values passed through unchanged to the developer long-click callback.
 */
package norvalor.about.view;

public enum Effect {
    HARLEM_SHAKE,
    NYAN_CAT,
    OLA_K_ASE;
}

/*
 * Names the two interstitial placements, menu and details, which AdHelper maps to separate ad unit
 * IDs.
 */
package com.solrero.endrrave.shared;

public enum AdForEnum {
    MENU,
    DETAILS
}

/*
 * Empty type passed as the second argument to the settings dialog listeners' public constructors.
 */
package com.zenvetro.V100;

public class SettingDialogToken {
}

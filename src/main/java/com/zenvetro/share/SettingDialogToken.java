package com.zenvetro.share;

/**
 * Marker type with no members, used only to pick a constructor.
 */
public class SettingDialogToken {
}

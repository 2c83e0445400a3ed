// Stand-in for the Easemob IM SDK's GroupReomveListener: a GroupChangeListener that only cares about removals.
package com.easemob.chat;

public abstract class GroupReomveListener implements GroupChangeListener {
}

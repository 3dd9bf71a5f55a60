/*
 * Event object carrying a single boolean flag, read back through getUpdate.
 */
package com.hk.pelvania.eventbus;

public class SqcTabUnfinishedUpdateFragmentEvent {

    boolean bean;

    public SqcTabUnfinishedUpdateFragmentEvent(boolean bean) {
        this.bean = bean;
    }


    public boolean getUpdate() {
        return bean;
    }
}

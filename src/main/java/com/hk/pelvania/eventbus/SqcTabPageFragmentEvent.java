/*
 * Event object carrying one boolean flag, read back through getUpdate.
 */
package com.hk.pelvania.eventbus;

public class SqcTabPageFragmentEvent {

    boolean bean;

    public SqcTabPageFragmentEvent(boolean bean) {
        this.bean = bean;
    }


    public boolean getUpdate() {
        return bean;
    }
}

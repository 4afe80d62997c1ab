/*
 * Mutable holder that pairs an AbstractBean with a channel string, plus a divider flag and a
 * count. Its fields are public yet also have getters and setters, so either access path reads the
 * same state.
 */
package com.alvotec.alvotec.communicator;

import com.alvotec.alvotec.beans.users.AbstractBean;

public class ChatChannelContainer {
    public AbstractBean abstractBean;
    public String channel;
    /**
     * Always starts false from the constructor; only setDivider changes it.
     */
    public boolean divider;

    /**
     * Not set by the constructor, so it starts at 0 until setCount is called.
     */
    public int count;


    public ChatChannelContainer(AbstractBean abstractBean, String channel) {
        this.abstractBean = abstractBean;
        this.channel = channel;
        this.divider = false;
    }

    public AbstractBean getAbstractBean() {
        return abstractBean;
    }

    public String getChannel() {
        return channel;
    }

    public int getCount() {
        return count;
    }

    public boolean isDivider() {
        return divider;
    }

    public void setAbstractBean(AbstractBean abstractBean) {
        this.abstractBean = abstractBean;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDivider(boolean divider) {
        this.divider = divider;
    }
}

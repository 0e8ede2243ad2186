/*
 * Public-field holder for a tribe id and an alert made of a message and a list of buttons, each
 * with direct and text.
 */
package com.evvilia.activity.entity;

import java.util.List;

public class MyTribeStatusEntity {

    public int tribe_id;
    public AlertObjBean alert_obj;

    public static class AlertObjBean {

        public String message;
        public List<ButtonsBean> buttons;

        public static class ButtonsBean {

            public String direct;
            public String text;
        }
    }
}

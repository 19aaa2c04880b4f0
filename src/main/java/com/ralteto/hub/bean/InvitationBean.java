package com.ralteto.hub.bean;

import java.util.List;

/**
 * Reply of api/template: the greeting templates a new user can send. mid is the template id.
 */
public class InvitationBean {
    private int code;
    private List<TemplateBean> data;

    public int getCode() {
        return code;
    }

    public List<TemplateBean> getData() {
        return data;
    }

    public static class TemplateBean {
        private String mid;
        private String content;

        public String getMid() {
            return mid;
        }

        public String getContent() {
            return content;
        }
    }
}

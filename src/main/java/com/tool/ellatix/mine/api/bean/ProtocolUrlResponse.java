/*
 * Models a response whose data part is a list of AgreementDTO entries, each holding a name string
 * and a url string that both default to empty text.
 */
package com.tool.ellatix.mine.api.bean;

import app.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class ProtocolUrlResponse extends ApiResponse {
    private ProtocolUrlBean data;

    public final ProtocolUrlBean getData() {
        return this.data;
    }

    public final void setData(ProtocolUrlBean protocolUrlBean) {
        this.data = protocolUrlBean;
    }

    public static final class ProtocolUrlBean {
        /**
         * agreement starts as an empty ArrayList, so getAgreement returns an empty list rather
         * than null when the payload has no entries and setAgreement was never called.
         */
        private List<AgreementDTO> agreement = new ArrayList<>();

        public final List<AgreementDTO> getAgreement() {
            return this.agreement;
        }

        /**
         * The given list is stored as is, so passing null brings back the null case that the
         * initializer avoids.
         */
        public final void setAgreement(List<AgreementDTO> list) {
            this.agreement = list;
        }

        public static final class AgreementDTO {
            private String name = "";
            private String url = "";

            public final String getName() {
                return this.name;
            }

            public final String getUrl() {
                return this.url;
            }

            public final void setName(String str) {
                this.name = str;
            }

            public final void setUrl(String str) {
                this.url = str;
            }
        }
    }
}

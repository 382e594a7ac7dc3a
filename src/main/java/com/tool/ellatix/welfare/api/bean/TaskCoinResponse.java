/*
 * Holds the result of claiming a task. Its single data object wraps one card of the shared sign-up
 * card type.
 */
package com.tool.ellatix.welfare.api.bean;

import app.base.ApiResponse;

/**
 * 任务领取 返回
 */
public final class TaskCoinResponse extends ApiResponse {

    private TaskCoinDTO data;

    public static final class TaskCoinDTO {
        /**
         * The card stays null until setGgcard is called, and data is null until setData is called.
         */
        private SignUpResponse.DataDTO.GgcardDTO ggcard;

        public TaskCoinDTO() {
        }

        public final SignUpResponse.DataDTO.GgcardDTO getGgcard() {
            return this.ggcard;
        }

        public final void setGgcard(SignUpResponse.DataDTO.GgcardDTO ggcardDTO) {
            this.ggcard = ggcardDTO;
        }
    }

    public final TaskCoinDTO getData() {
        return this.data;
    }

    public final void setData(TaskCoinDTO taskCoinDTO) {
        this.data = taskCoinDTO;
    }
}

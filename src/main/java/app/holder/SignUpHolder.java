/*
 * Wraps one SignUpResponse.DataDTO reference, stored as given in the constructor and returned
 * unchanged by getSignUpData.
 */
package app.holder;

import com.tool.ellatix.welfare.api.bean.SignUpResponse;

public final class SignUpHolder {

    public SignUpResponse.DataDTO signUpData;

    public SignUpHolder(SignUpResponse.DataDTO signUpDTO) {
        signUpData = signUpDTO;
    }

    public final SignUpResponse.DataDTO getSignUpData() {
        return signUpData;
    }
}

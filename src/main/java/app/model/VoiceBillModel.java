package app.model;

import com.tool.ellatix.detail.api.bean.VoiceBillResponse;

/**
 * Wraps one voice-bill data object from the voice-bill response and returns the same reference
 * through its getter.
 */
public final class VoiceBillModel {
  public VoiceBillResponse.VoiceBillData voiceBill;

  public VoiceBillModel(VoiceBillResponse.VoiceBillData voiceBillData) {
    this.voiceBill = voiceBillData;
  }

  public final VoiceBillResponse.VoiceBillData getVoiceBill() {
    return this.voiceBill;
  }
}

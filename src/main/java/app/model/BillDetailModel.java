/*
 * Bundles one bill entry with its mission list and an editable flag. The constructor stores the
 * given references, so later changes to the bill or the list show through the getters.
 */
package app.model;

import com.tool.ellatix.detail.api.bean.AddBillResponse;
import com.tool.ellatix.detail.api.bean.GetBillResponse;

import java.util.List;

public final class BillDetailModel {
  public GetBillResponse.GetBillDataDTO.BillListDTO bill;
  public List<AddBillResponse.MissionDTO> missions;
  public boolean editable;

  public BillDetailModel(GetBillResponse.GetBillDataDTO.BillListDTO addBillDataDTO, boolean isEdit, List<AddBillResponse.MissionDTO> mission) {
    this.bill = addBillDataDTO;
    this.editable = isEdit;
    this.missions = mission;
  }

  public final GetBillResponse.GetBillDataDTO.BillListDTO getBill() {
    return this.bill;
  }

  public final List<AddBillResponse.MissionDTO> getMissions() {
    return this.missions;
  }

  public final boolean getEditable() {
    return this.editable;
  }
}

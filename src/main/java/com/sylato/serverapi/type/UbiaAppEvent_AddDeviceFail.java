package com.sylato.serverapi.type;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the details of a failed add-device attempt and flattens them for logging. Callers set
 * the public fields, then ToLogParams turns each non-null field into its key followed by its
 * value, in a fixed order, to build an alternating key/value list. EventId names the event and
 * travels separately from that list.
 */
public class UbiaAppEvent_AddDeviceFail {
    /**
     * Static and final, shared by every instance, and not included in the list that ToLogParams
     * builds.
     */
    public static final String EventId = "add_dev_fail";
    
    public String FailReasonCode;
    public String FailScope;
    public String FailDesc;
    public String AddDevOperationId;
    public String BindMode;
    public String TempTokenPassWay;
    public String DeviceUid;
    public String DeviceNetType;
    public String TempToken;
    public String DeviceFirmwareModelVersion; // 如 5.17.1
    public String DeviceFirmwareModelNum; // 如 31123041829
    public String Device4GModelVersion;  // 如 SMVR.V1.01.2503291020.iLF4
    public String DeviceWifiModelVersion; // 如 SSV.V1.01.2303301417.iDW1
    public String DeviceHardwarePackage; // 如 "IPC_iMesh_3M_V1.1"
    public String DeviceExtraInfo; // JSON 格式的字符串，包含其他IOT设备的信息

    /**
     * Each set field adds exactly two entries, key then value, so the list length is always even
     * and keys sit at even indexes. Example: with only DeviceUid "A1" and FailScope "net" set, the
     * result is [uid, A1, err_scope_e, net].
     */
    public List<String> ToLogParams() {
        // A capacity of 30 covers all 15 fields at two entries each, so the list never has to
        // grow.
        List<String> params = new ArrayList<String>(30);
        // uid comes first even though DeviceUid is declared after the failure fields; the output
        // order follows these checks, not the field order.
        if (DeviceUid != null) {
            params.add("uid");
            params.add(DeviceUid);
        }

        // A field is skipped only when it is null; any non-null value is added with its key.
        if (FailReasonCode != null) {
            params.add("err_code");
            params.add(FailReasonCode);
        }

        if (FailScope != null) {
            params.add("err_scope_e");
            params.add(FailScope);
        }

        if (FailDesc != null) {
            params.add("err_desc");
            params.add(FailDesc);
        }

        if (AddDevOperationId != null) {
            params.add("op_id");
            params.add(AddDevOperationId);
        }

        if (BindMode != null) {
            params.add("bind_mode_e");
            params.add(BindMode);
        }

        if (TempTokenPassWay != null) {
            params.add("token_way_e");
            params.add(TempTokenPassWay);
        }

        if (DeviceNetType != null) {
            params.add("net_type_e");
            params.add(DeviceNetType);
        }

        if (TempToken != null) {
            params.add("temp_token");
            params.add(TempToken);
        }
        
        if (DeviceFirmwareModelVersion != null) {
            params.add("firm_ver");
            params.add(DeviceFirmwareModelVersion);
        }
        
        if (DeviceFirmwareModelNum != null) {
            params.add("firm_modelnum");
            params.add(DeviceFirmwareModelNum);
        }
        
        if (Device4GModelVersion != null) {
            params.add("mver_4g");
            params.add(Device4GModelVersion);
        }
        
        if (DeviceWifiModelVersion != null) {
            params.add("mver_wifi");
            params.add(DeviceWifiModelVersion);
        }
        
        if (DeviceHardwarePackage != null) {
            params.add("hw_package");
            params.add(DeviceHardwarePackage);
        }
        
        // The JSON text goes in as a single value, so its contents are not split into separate
        // keys.
        if (DeviceExtraInfo != null) {
            params.add("extra_info");
            params.add(DeviceExtraInfo);
        }

        // Each call builds a new list, so later field changes do not alter a list already
        // returned, and an object with every field null yields an empty list.
        return params;
    }
}

/*
 * Holds the details of one failed device-add attempt as twelve public string fields, each with a
 * getter and a setter. Every setter returns the same instance so a record can be filled in one
 * chained expression. The error code can be stored either as text or from an int, and both paths
 * write the same field. Nothing is validated or defaulted, so any field never set stays null.
 */
package cn.sylato.bean;

/**
 * paramJson: {
 * uid: string,
 * err_code: string,	//错误码
 * err_scope_e: string, //错误阶段
 * err_desc: string,//错误描述
 * net_type_e: string,//网络类型
 * temp_token: string,//temp_token
 * firm_ver: string,//版本号
 * firm_modelnum: string,//设备的firm_modelnum
 * mver_4g: string,
 * mver_wifi: string,
 * hw_package: string,//设备的硬件包
 * extra_info: string,//扩展信息
 * }
 */
public class AddDevFailBean {
    /**
     * The fields are public, so callers may also write them directly and skip the setters; their
     * snake_case names match the keys in the class comment one for one.
     */
    public String uid;
    public String err_code;
    public String err_scope_e;
    public String err_desc;
    public String net_type_e;
    public String temp_token;
    public String firm_ver;
    public String firm_modelnum;
    public String mver_4g;
    public String mver_wifi;
    public String hw_package;
    public String extra_info;

    public String getUid() {
        return uid;
    }

    /**
     * Returning this allows chaining, for example new
     * AddDevFailBean().setUid(id).setErrCode(5).setErr_desc(msg) builds a full record in one
     * expression.
     */
    public AddDevFailBean setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getErr_code() {
        return err_code;
    }

    public AddDevFailBean setErr_code(String err_code) {
        this.err_code = err_code;
        return this;
    }

    /**
     * Converts the int to its decimal text, so setErrCode(-101) stores "-101"; it shares err_code
     * with setErr_code, so whichever of the two is called last wins.
     */
    public AddDevFailBean setErrCode(int errCode) {
        this.err_code = String.valueOf(errCode);
        return this;
    }

    public String getErr_scope_e() {
        return err_scope_e;
    }

    public AddDevFailBean setErr_scope_e(String err_scope_e) {
        this.err_scope_e = err_scope_e;
        return this;
    }

    public String getErr_desc() {
        return err_desc;
    }

    public AddDevFailBean setErr_desc(String err_desc) {
        this.err_desc = err_desc;
        return this;
    }

    public String getNet_type_e() {
        return net_type_e;
    }

    public AddDevFailBean setNet_type_e(String net_type_e) {
        this.net_type_e = net_type_e;
        return this;
    }

    public String getTemp_token() {
        return temp_token;
    }

    public AddDevFailBean setTemp_token(String temp_token) {
        this.temp_token = temp_token;
        return this;
    }

    public String getFirm_ver() {
        return firm_ver;
    }

    public AddDevFailBean setFirm_ver(String firm_ver) {
        this.firm_ver = firm_ver;
        return this;
    }

    public String getFirm_modelnum() {
        return firm_modelnum;
    }

    public AddDevFailBean setFirm_modelnum(String firm_modelnum) {
        this.firm_modelnum = firm_modelnum;
        return this;
    }

    public String getMver_4g() {
        return mver_4g;
    }

    public AddDevFailBean setMver_4g(String mver_4g) {
        this.mver_4g = mver_4g;
        return this;
    }

    public String getMver_wifi() {
        return mver_wifi;
    }

    public AddDevFailBean setMver_wifi(String mver_wifi) {
        this.mver_wifi = mver_wifi;
        return this;
    }

    public String getHw_package() {
        return hw_package;
    }

    public AddDevFailBean setHw_package(String hw_package) {
        this.hw_package = hw_package;
        return this;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public AddDevFailBean setExtra_info(String extra_info) {
        this.extra_info = extra_info;
        return this;
    }
}

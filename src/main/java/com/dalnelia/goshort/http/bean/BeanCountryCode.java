/*
 * Holder for one country's two names. Fastjson fills cn and en through the setters or the public
 * fields.
 */
package com.dalnelia.goshort.http.bean;

/**
 * 国家（assets/country-code.json 的一项）：中文名、英文名
 */
public class BeanCountryCode {
    public String cn;
    public String en;

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }
}

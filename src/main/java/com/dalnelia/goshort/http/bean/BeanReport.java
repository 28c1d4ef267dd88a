/*
 * Pairs a content string with a select flag through public fields and matching accessors; a new
 * instance starts unselected with null content.
 */
package com.dalnelia.goshort.http.bean;

public class BeanReport {
    public boolean select;
    public String content;

    public BeanReport(){
        super();
    }

    public String getContent(){
        return this.content;
    }

    public boolean isSelect(){
        return this.select;
    }

    public void setContent(String content){
        this.content = content;
    }

    public void setSelect(boolean select){
        this.select = select;
    }
}

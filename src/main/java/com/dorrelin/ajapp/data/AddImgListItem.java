/*
 * Models one entry of an image list: an entry carrying an image address with isAdd false, or a
 * marker entry with isAdd true and no address.
 */
package com.dorrelin.ajapp.data;

/**
 * @program: AddImgListItem
 * @description: 添加图片数据
 **/
public class AddImgListItem {
    //是否添加
    private boolean isAdd = false;
    //图片地址
    private String imgUrl;

    public AddImgListItem() {
    }

    public AddImgListItem(String imgUrl) {
        this.imgUrl = imgUrl;
        setAdd(false);
    }

    public AddImgListItem(boolean add) {
        isAdd = add;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * One shared marker instance; it is static and mutable, so calling setAdd or setImgUrl on it
     * changes it for every holder.
     */
    public static final AddImgListItem ADD_IMG_ITEM = new AddImgListItem(true);

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

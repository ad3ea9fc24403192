/*
 * Groups form items under a group name, a group id and a page number. It also defines the item
 * interface and the numeric ItemType codes that the item models report. Each item exposes only
 * getType through the interface, so any other data is reached through the concrete item class.
 */
package com.dorrelin.ajapp.model;

import java.io.Serializable;
import java.util.List;

public class InvitationRegisterFormModel implements Serializable {

    private String groupId;

    private String groupName;

    private int pageNum;

    private List<InvitationRegisterFormItemModel> items;

    /**
     * The parameters come in the order name, then id, unlike the field order. The list reference
     * is stored as given, so later changes to that list show up here.
     */
    public InvitationRegisterFormModel(String groupName, String groupId, int pageNum,
                                       List<InvitationRegisterFormItemModel> items) {
        this.groupName = groupName;
        this.items = items;
        this.pageNum = pageNum;
        this.groupId = groupId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<InvitationRegisterFormItemModel> getItems() {
        return items;
    }

    public void setItems(List<InvitationRegisterFormItemModel> items) {
        this.items = items;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public interface InvitationRegisterFormItemModel {

        ItemType getType();

    }

    public enum ItemType implements Serializable {

        /**
         * 长文本输入框
         */
        TEXTAREA(1),

        /**
         * 选择项框
         */
        SELECT_OPTION(2),

        /**
         * 选择照片
         */
        SELECT_PICTURE(3),

        /**
         * 安全码
         */
        SAFETY_CODE(4);

        private final int typeValue;

        ItemType(int type) {
            this.typeValue = type;
        }

        public int getTypeValue() {
            return typeValue;
        }

        /**
         * Scans the constants in turn: getType(2) gives SELECT_OPTION, and a code outside 1 to 4,
         * such as 0, gives null, which callers must handle.
         */
        public static ItemType getType(int typeValue) {
            for (ItemType type : values()) {
                if (type.getTypeValue() == typeValue) {
                    return type;
                }
            }
            return null;
        }

    }

}

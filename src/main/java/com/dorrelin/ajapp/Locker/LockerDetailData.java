package com.dorrelin.ajapp.Locker;

import java.util.List;

/**
 * Describes one locker: its number, four quantity counters and a list of door entries, each held
 * as a nested BoxDetailData. The counters are stored as int but exposed through Integer getters
 * and setters, so they read as 0 when unset and unbox on every write.
 */
public class LockerDetailData {
    private String lockerNumber;
    /**
     * Primitive, so it defaults to 0; the Integer getter never returns null.
     */
    private int pickupQty;
    private int collectQty;
    private int holdUpsQty;
    private int blankQty;

    private List<BoxDetailData> doorList;

    public String getLockerNumber() {
        return lockerNumber;
    }

    public void setLockerNumber(String lockerNumber) {
        this.lockerNumber = lockerNumber;
    }

    public Integer getPickupQty() {
        return pickupQty;
    }

    /**
     * The Integer argument unboxes into the int field, so passing null throws
     * NullPointerException. The other counter setters here and in BoxDetailData work the same way.
     */
    public void setPickupQty(Integer pickupQty) {
        this.pickupQty = pickupQty;
    }

    public Integer getCollectQty() {
        return collectQty;
    }

    public void setCollectQty(Integer collectQty) {
        this.collectQty = collectQty;
    }

    public Integer getHoldUpsQty() {
        return holdUpsQty;
    }

    public void setHoldUpsQty(Integer holdUpsQty) {
        this.holdUpsQty = holdUpsQty;
    }

    public Integer getBlankQty() {
        return blankQty;
    }

    public void setBlankQty(Integer blankQty) {
        this.blankQty = blankQty;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show here; it stays null
     * until setDoorList runs.
     */
    public List<BoxDetailData> getDoorList() {
        return doorList;
    }

    public void setDoorList(List<BoxDetailData> doorList) {
        this.doorList = doorList;
    }

    /**
     * One door entry with a lattice number, a lattice norm and a status. All three are ints that
     * start at 0 and are exposed as Integer.
     */
    public static class BoxDetailData{
        private int lattice_number;
        private int lattice_norm;
        private int status;

        public Integer getLattice_number() {
            return lattice_number;
        }

        public void setLattice_number(Integer lattice_number) {
            this.lattice_number = lattice_number;
        }

        public Integer getLattice_norm() {
            return lattice_norm;
        }

        public void setLattice_norm(Integer lattice_norm) {
            this.lattice_norm = lattice_norm;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}

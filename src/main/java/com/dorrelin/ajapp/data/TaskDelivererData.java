/*
 * Holds a deliverer's id and username; the id is a primitive int, so it reads 0 until set.
 */
package com.dorrelin.ajapp.data;

public class TaskDelivererData {
    private int id;
    private String username;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

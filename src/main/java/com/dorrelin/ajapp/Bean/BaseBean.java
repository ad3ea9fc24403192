/*
 * Empty SugarRecord subclass; extending it makes a class a Sugar ORM table.
 */
package com.dorrelin.ajapp.Bean;

import com.orm.SugarRecord;

public class BaseBean extends SugarRecord {
}

/*
 * Converts between a list of strings and one comma-joined text value for greenDAO. null maps to
 * null both ways, an empty string reads back as an empty list, and stored text is split on every
 * comma.
 */
package com.hk.pelvania.sqLite;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps a List<String> (e.g. image URLs) in one TEXT column, the items joined by ",".
 */
public class StringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        if (databaseValue.isEmpty()) {
            return new ArrayList<>();
        }
        // String.split splits items that contained commas and drops trailing empty items: "a,,b"
        // gives [a, , b], but "a,b," gives [a, b].
        return new ArrayList<>(Arrays.asList(databaseValue.split(",")));
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // A comma goes before every item except the first, so [a, b, c] becomes "a,b,c" and an
        // empty list becomes "".
        for (int i = 0; i < entityProperty.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(entityProperty.get(i));
        }
        return sb.toString();
    }
}

// Stand-in for litesuits-orm's QueryBuilder (not served): the entity class and equality conditions.
package com.litesuits.orm.db.assit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A query on one entity class: rows whose fields equal the given values.
 */
public class QueryBuilder<T> {
    private final Class<T> claxx;
    private final Map<String, Object> equals = new LinkedHashMap<>();

    private QueryBuilder(Class<T> claxx) {
        this.claxx = claxx;
    }

    public static <T> QueryBuilder<T> create(Class<T> claxx) {
        return new QueryBuilder<>(claxx);
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        equals.put(column, value);
        return this;
    }

    public Class<T> getQueryClass() {
        return claxx;
    }

    public Map<String, Object> getEquals() {
        return equals;
    }
}

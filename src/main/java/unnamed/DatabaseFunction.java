/*
 * A function run against a database handle, typed as Object, that returns a result.
 */
package unnamed;

/**
 * Work over a store's database (the argument is its SQLiteDatabase) that returns a value.
 */
public interface DatabaseFunction {
    Object apply(Object database);
}

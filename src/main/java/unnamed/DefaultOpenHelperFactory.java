/*
 * Builds a DefaultOpenHelper from the given configuration's context, name and callback.
 */
package unnamed;

public final class DefaultOpenHelperFactory implements OpenHelper.Factory {
    @Override public OpenHelper create(OpenHelper.Configuration dataSource) {
        return new DefaultOpenHelper(dataSource.context, dataSource.name, dataSource.callback);
    }
}

// Stand-in for Vungle: only the members this project uses.
package com.vungle.warren.persistence;

public class Repository {

    public <T> Result<T> load(String id, Class<T> type) {
        return new Result<T>();
    }

    // The result of load; get() throws no checked exception.
    public static class Result<T> {

        public T get() {
            return null;
        }
    }
}

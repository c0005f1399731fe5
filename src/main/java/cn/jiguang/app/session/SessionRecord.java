package cn.jiguang.app.session;

/** One visit of a page: its name and how long it lasted (s). */
final class SessionRecord {

    final String name;
    /**
     * In seconds; both fields are final, so a record never changes.
     */
    final long duration;

    SessionRecord(String name, long duration) {
        this.name = name;
        this.duration = duration;
    }
}

/*
 * Delete inputs; the worker sets result to 1 if rows were deleted, else -1.
 */
package cn.caltelio.chartanim;

public final class DeleteArgs extends OperationArgs {
    public long result;

    public String whereClause;

    public String[] whereArgs;

    protected DeleteArgs() {
    }
}

package cn.caltelio.chartanim;

/**
 * Common supertype of every database callback, so OperationArgs can carry any of them. It declares
 * nothing; the handler casts to the matching callback interface.
 */
public interface DbMarker {
}

package app.executors

import app.cache.CacheResult
import app.cache.CacheTransaction
import app.cache.ReadCache
import app.cache.TransactionScope
import app.context.CacheContext
import app.graphql.GraphOperation
import app.graphql.Response
import java.util.UUID
import query.ValueReader

/**
 * A CacheStore is responsible for managing the cached records
 */
interface CacheStore {

  /**
   * Single shared [ReadCache], created when the interface's companion is first accessed.
   */
  companion object {
    val instance = ReadCache()
  }

  /**
   * Members returning an [Operation] do their work only when it is executed, and each Operation
   * can be executed only once.
   */
  fun getRootFields(): CacheResult<Map<String, Any?>>

  /**
   * @param recordsSource a [CacheResult] of record source
   */
  fun <D : GraphOperation.Data, T, V : GraphOperation.Variables> readQuery(
      operation: GraphOperation<D, T, V>,
      valueReader: ValueReader<D>,
      recordsSource: CacheResult<Record>,
      cacheContext: CacheContext
  ): Operation<Response<T>>

  /**
   * Executes a synchronous transaction on this cache
   */
  fun <R> readTransaction(transaction: CacheTransaction<TransactionScope, R>): R

  /**
   *  @param mutationId the mutation to remove.
   */
  fun removeMutation(mutationId: UUID): Operation<Boolean>

  /**
   * Returns the cache keys of records changed by mutation [mutationId].
   *
   * @param mutationId the id of the mutation to read from
   */
  fun getMutationKeys(mutationId: UUID): Operation<Set<String>>

  /**
   * Removes the records of key [keys] from the cache
   *
   * @param keys the keys to remove
   */
  fun removeRecords(keys: Set<String>)
  /**
   * Unlike the Operation-returning members, this returns a [CacheResult] directly.
   */
  fun loadRecords(): CacheResult<Record>

  /**
   * @param data the mutation data
   * @param mutationId the mutation id
   */
  fun <D : GraphOperation.Data, T, V : GraphOperation.Variables> rollbackOperation(
      operation: GraphOperation<D, T, V>,
      data: D,
      mutationId: UUID
  ): Operation<Boolean>
}

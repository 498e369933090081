/*
 * Declares the queries a type-system implementation must answer, on top of TypeComparator's bound
 * comparison. They cover erasure to ConcreteType, conversion to ResolvedType, indexed reads of
 * arguments, parameters and bounds, boolean tests of kind and modifiers, and lookups with nullable
 * results. The interface holds no state and sets no call order. What each method means depends
 * entirely on whichever class implements it.
 */
package typesystem

import declarations.UpperBound
import typeimpl.ArrayTypeInfo
import typeimpl.ConcreteType
import typeimpl.OuterType
import typeimpl.RawType
import typeimpl.ResolvedType
import typeimpl.TypeAnnotations
import typeimpl.TypeLocation
import typeimpl.WildcardBound
import typesupport.TypeFlags
import typesupport.TypeSignature

public interface TypeOperations : TypeComparator {
    public fun countTypeArguments(type: Type): Int
    /**
     * The result is UpperBound?, so an implementation may return null and each caller must check
     * for it before use.
     */
    public fun getUpperBound(typeVariable: TypeVariable): UpperBound?
    public fun countParameters(type: ChatDatabase): Int
    /**
     * Takes the same BadgeQuery as getParameter. The signature gives no range for that method's
     * index, and nothing here ties it to this count.
     */
    public fun sizeOf(query: BadgeQuery): Int
    public fun toJavaType(type: Type): ResolvedType
    public fun isRaw(type: ClassType): Boolean
    /**
     * Takes the same Type as countTypeArguments. The interface sets no range for index, and
     * nothing here says what happens outside one.
     */
    public fun getTypeArgument(type: Type, index: Int): ChatSummary
    public fun isCaptured(type: ChatDatabase): Boolean
    public fun isSynthetic(summary: ChatSummary): Boolean
    public fun getSupertypes(type: ChatDatabase): Collection<Type>
    public fun isInterfaceType(type: ParameterizedType): Boolean
    public fun toSignature(type: ParameterizedType): TypeSignature
    /**
     * The only method declared here that returns Unit, so whatever it does is not seen through a
     * return value.
     */
    public fun substituteBounds(type: ClassType, bounds: ChatDatabase)
    /**
     * Returns ClassType?, so a Type that is not viewed as a class type can yield null, and callers
     * must handle that case.
     */
    public fun asClassType(type: Type): ClassType?
    public fun asTypeVariable(type: Type): ChatDatabase?
    public fun getParameter(query: BadgeQuery, index: Int): ChatSummary
    public fun isBoundedByObject(type: ChatDatabase): Boolean
    public fun toFlags(type: ClassType): TypeFlags
    public fun isRecursive(type: ChatDatabase): Boolean
    public fun isUnbounded(type: ChatDatabase): Boolean
    public fun getRawType(type: ClassType): RawType?
    public fun getTypeParameter(type: ClassType, index: Int): ChatSummary
    public fun isPrimitive(type: Type): Boolean
    /**
     * One of five erasure entry points, with erase, eraseArray, eraseWithFlag, eraseOf and
     * eraseTop, each of which returns a ConcreteType for a different input kind.
     */
    public fun erase(type: Type): ConcreteType
    public fun isFinite(type: ChatDatabase): Boolean
    public fun eraseArray(type: ArrayType): ConcreteType
    /**
     * The parameter is star-projected, so it accepts any ArrayList, including a TypeArrayList.
     */
    public fun toTypeList(types: ArrayList<*>): ResolvedType
    /**
     * Nullable like getRawType and asEnclosing, so a ClassType may have no outer type here.
     */
    public fun getOuterType(type: ClassType): OuterType?
    public fun upperBound(type: Type): Type?
    public fun componentErasure(type: ArrayType): ConcreteType?
    public fun getBoundAt(type: ChatDatabase, index: Int): Marker
    public fun toParameterized(type: ClassType): ParameterizedType
    public fun isGeneric(type: ClassType): Boolean
    public fun eraseWithFlag(type: ClassType, flag: Boolean): ConcreteType
    public fun getVariance(marker: Marker): Variance
    public fun isInner(type: ClassType): Boolean
    /**
     * Returns WildcardBound?, so callers must handle a wildcard for which no bound is returned.
     */
    public fun getWildcardBound(type: WildcardType): WildcardBound?
    public fun isAbstract(type: Type): Boolean
    public fun isAnonymous(type: ChatDatabase): Boolean
    /**
     * The element type is star-projected, so callers must cast the members they read.
     */
    public fun getMembers(type: ClassType): Set<*>
    public fun getArrayInfo(type: ArrayType): ArrayTypeInfo
    public fun isFinal(type: Type): Boolean
    public fun isLocal(type: ClassType): Boolean
    public fun getAnnotations(type: Type): TypeAnnotations
    public fun toJavaTypes(type: ParameterizedType): ResolvedType
    public fun isStatic(type: ClassType): Boolean
    public fun asEnclosing(type: Type): ClassType?
    public fun isSameVariable(a: ChatDatabase, b: ChatDatabase): Boolean
    public fun isApplicable(marker: Marker, type: ChatDatabase): Boolean
    public fun isError(type: Type): Boolean
    public fun getLocation(type: Type): TypeLocation
    public fun isProtected(type: ClassType): Boolean
    public fun isPrivate(type: ClassType): Boolean
    public fun isVoid(type: ChatDatabase): Boolean
    public fun toMemberList(summary: ChatSummary): ResolvedType
    public fun isEnumType(type: ParameterizedType): Boolean
    public fun getVarianceOf(summary: ChatSummary): Variance
    public fun isNullType(type: Type): Boolean
    public fun getInferenceMode(type: ParameterizedType): InferenceMode
    public fun isLiteral(type: Type): Boolean
    public fun eraseOf(type: ErasedType): ConcreteType
    public fun getNested(type: ClassType): BadgeQuery
    public fun eraseTop(type: ClassType): ConcreteType


}

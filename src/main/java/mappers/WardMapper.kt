package mappers

/**
 * Mapper handed to the account repository (WardRepository); the account requests map their
 * responses themselves, so it has no members yet.
 */
class WardMapper

package mapping

/**
 * Mapper handed to the forms (v1) data source (AssessmentDataSource); the form resources map their
 * responses themselves, so it has no members yet.
 */
class AssessmentMapper

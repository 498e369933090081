package staff

/** The staff screen's module: its component hands it to the index-switch factories, which only store it. */
class StaffModule

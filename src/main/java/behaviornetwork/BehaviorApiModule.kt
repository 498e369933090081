package behaviornetwork

import dependency.FragmentDependency

/** The behavior screens' module: their components make one per injector and hand it to their index-switch factories, which only store it. */
class BehaviorApiModule : FragmentDependency()

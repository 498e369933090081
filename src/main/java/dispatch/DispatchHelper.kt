package dispatch

/** The retrofit module instance the submission-history (PritaVo) component is made with. */
class DispatchHelper : app.dispatch.RetrofitModule()

#!/usr/bin/env bash
# Runs what the last build made, without building (so several can run at once from one checkout):
#   backend PORT [switch=value...]   the backend replacement alone (stubs.server.BackendServer)
#   app [-Dname=value...]            the start (StartApp) as surefire runs it in pom.xml: its argLine and properties
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
if [ ! -f "$T/test-classpath.txt" ] || [ ! -f "$T/build.env" ] || [ ! -f "$T/test-classes/com/valnovo/live/StartApp.class" ]; then
  echo "build/start.sh: no build output in $T; build first: mvn -B -DskipTests package" >&2; exit 1
fi
source "$T/build.env"
CP=$T/test-classes:$T/classes:$(cat "$T/test-classpath.txt"):$T/aar-test-classes
case "${1:-}" in
  backend) shift; exec java -cp "$CP" stubs.server.BackendServer "$@" ;;
  app) shift
    read -ra ARGLINE <<< "$(sed -n 's:.*<argLine>\(.*\)</argLine>.*:\1:p' pom.xml)"
    exec java "${ARGLINE[@]}" -Dmaven.repo.local="$MAVEN_REPO" "$@" -cp "$CP" org.junit.runner.JUnitCore com.valnovo.live.StartApp ;;
  *) echo "usage: build/start.sh backend PORT [switch=value...] | app [-Dname=value...]" >&2; exit 2 ;;
esac

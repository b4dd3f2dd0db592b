#!/usr/bin/env bash
# The Android steps Maven has no plugin for (called from pom.xml; needs a Maven run first for target/build.env):
#   prepare          unpack the AARs into target/classes, run aapt: R classes and target/android/resources.ap_
#   compile          kotlinc, then javac, on every source under src/main/java and stubs/java not in build/exclude.txt
#   check FILE...    compile those files with the rest of the sources into a private folder; print their errors
#   prune            recompute build/exclude.txt below its head: the files that don't compile, or use one that doesn't
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
# R packages that the code and the libraries read beside the app's own
OWN_R=butterknife:cn.tillusory.tiui:com.shuyu.gsyvideoplayer:com.star.baselibrary:com.tencent.liteav.demo.common:com.tencent.liteav.demo.videoediter:com.tencent.liteav.demo.videorecord:com.tencent.qcloud.tuikit.tuichat:com.vincent.filepicker

unpack() { # aar dir-for-classes
  local aar=$1 out=$2 d=$T/aar/$(basename "$1" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  rm -f "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA "$out"/META-INF/MANIFEST.MF
}

prepare() {
  mkdir -p "$T/classes" "$T/aar-test-classes" "$T/android" "$T/generated-sources/r"
  local res=() pkgs=$OWN_R
  for aar in "$T"/aars/support/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || java -cp "$T/jetifier/*" build/Jetify.java "$aar" "$T/aars/main/$(basename "$aar")"
  done
  for aar in "$T"/aars/main/*.aar; do
    unpack "$aar" "$T/classes"
    local d=$T/aar/$(basename "$aar" .aar)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 reads neither <id name>, format= on android: attrs in a styleable, nor @id/ before its @+id/
      find "$d/res" -name '*.xml' -print0 | xargs -0 sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g'
      find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      res+=(-S "$d/res")
    fi
    local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && pkgs=$pkgs:$p
  done
  for aar in "$T"/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/aar-test-classes"
  done
  local assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
    "${res[@]}" "${assets[@]}" -I "$FW" -J "$T/generated-sources/r" --extra-packages "$pkgs" \
    -F "$T/android/resources.ap_"
  mkdir -p "$T/classes/com/android/tools"
  cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/android/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.valnovo.live
EOF
}

sources() { # every source file in the build, one a line
  local roots=(src/main/java); [ -d stubs/java ] && roots+=(stubs/java)
  { find "${roots[@]}" -type f \( -name '*.java' -o -name '*.kt' \) | sort
    find "$T/generated-sources/r" -name '*.java'; } | grep -vxF -f <(cat build/exclude.txt; echo '//none//')
}

kotlinc_args() { # out-dir classpath
  echo "-no-stdlib -no-reflect -jvm-target 1.8 -Xskip-metadata-version-check -nowarn"
  # android-all marks the SDK with @android.annotation.Nullable, which the SDK's android.jar hides from Kotlin
  echo "-Xnullability-annotations=@android.annotation:ignore"
  echo "-Xplugin=$T/kotlin-plugins/kotlin-android-extensions.jar"
  echo "-P plugin:org.jetbrains.kotlin.android:package=com.valnovo.live"
  echo "-P \"plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res\""
  echo "-P plugin:org.jetbrains.kotlin.android:features=views"
  echo "-Xplugin=$T/kotlin-plugins/kotlin-parcelize-compiler.jar"
  echo "-cp \"$2\" -d \"$1\""
}

# compile OUT LIST: kotlinc into OUT/kotlin, javac into OUT/classes; logs in OUT/*.log; returns non-zero on errors
compile_into() {
  local out=$1 list=$2
  # shellcheck disable=SC1091
  source "$T/build.env"
  rm -rf "$out/kotlin" "$out/classes"; mkdir -p "$out/kotlin" "$out/classes"
  : > "$out/kotlinc.log"; : > "$out/javac.log"
  if grep -q '\.kt$' "$list"; then
    { kotlinc_args "$out/kotlin" "$COMPILE_CP"; sed 's/.*/"&"/' "$list"; } > "$out/kotlinc.args"
    java -Xmx4g -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$out/kotlinc.args" > "$out/kotlinc.log" 2>&1 || return 1
  fi
  grep '\.java$' "$list" | sed 's/.*/"&"/' > "$out/javac.files"
  javac -J-Xmx3g -nowarn -Xlint:none -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -proc:none -d "$out/classes" \
    -cp "$out/kotlin:$COMPILE_CP" "@$out/javac.files" > "$out/javac.log" 2>&1 || return 1
}

compile() {
  local out=$T/app; mkdir -p "$out"
  sources > "$out/sources.txt"
  if ! compile_into "$out" "$out/sources.txt"; then
    grep -E '^(e: |.*error:)' "$out/kotlinc.log" "$out/javac.log" | head -200
    echo "compile failed: see $out/kotlinc.log and $out/javac.log" >&2; exit 1
  fi
  cp -r "$out/kotlin/." "$T/classes/"; cp -r "$out/classes/." "$T/classes/"
}

error_files() { # files named in the errors of OUT's logs
  { sed -n -E 's#^(e: )?(file://)?([^: ]*\.(kt|java)):[0-9]+:([0-9]+:)? error:.*#\3#p' "$1/kotlinc.log"
    sed -n -E 's#^e: (file://)?([^: ]*\.(kt|java)):.*#\2#p' "$1/kotlinc.log"
    sed -n -E 's#^(.*\.java):[0-9]+: error:.*#\1#p' "$1/javac.log"; } | sed "s#^$PWD/##" | sort -u
}

check() { # quick: the given files against the last build's classes; other sources only to resolve names
  local out; out=$(mktemp -d /tmp/check.XXXXXX); mkdir -p "$out/kotlin" "$out/classes"
  # shellcheck disable=SC1091
  source "$T/build.env"
  local kt=() jv=() f rc=0
  for f in "$@"; do case $f in *.kt) kt+=("$f");; *.java) jv+=("$f");; esac; done
  if [ ${#kt[@]} -gt 0 ]; then
    { kotlinc_args "$out/kotlin" "$COMPILE_CP"; printf '"%s"\n' "${kt[@]}"; sources | grep '\.java$' | sed 's/.*/"&"/'; } > "$out/kotlinc.args"
    java -Xmx3g -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$out/kotlinc.args" > "$out/kotlinc.log" 2>&1 || rc=1
    grep -A3 -F -f <(printf '%s\n' "${kt[@]}") "$out/kotlinc.log" | head -300 || true
  fi
  if [ ${#jv[@]} -gt 0 ]; then
    javac -nowarn -Xlint:none -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -proc:none -implicit:none -d "$out/classes" \
      -sourcepath "src/main/java:stubs/java:$T/generated-sources/r" -cp "$out/kotlin:$COMPILE_CP" "${jv[@]}" > "$out/javac.log" 2>&1 || rc=1
    grep -A3 -F -f <(printf '%s\n' "${jv[@]}") "$out/javac.log" | head -300 || true
  fi
  [ $rc = 0 ] && echo "OK: compiles" || echo "errors (above: in the given files; full logs in $out)"
}

prune() { # keep the head of build/exclude.txt; from there: drop each file with errors, again, until the rest compiles
  local out=$T/prune; mkdir -p "$out"
  sed -n '1,/^# Not compiling yet/p' build/exclude.txt > "$out/head"; cp "$out/head" build/exclude.txt
  while true; do
    sources > "$out/sources.txt"
    if compile_into "$out" "$out/sources.txt"; then echo "all compile"; break; fi
    local bad; bad=$(error_files "$out" | grep -v '^target/' || true)
    if [ -z "$bad" ]; then echo "errors without a file:"; tail -n 30 "$out/kotlinc.log" "$out/javac.log"; exit 1; fi
    echo "excluding $(echo "$bad" | wc -l) files"
    { sed '1,/^# Not compiling yet/d' build/exclude.txt; echo "$bad"; } | grep -v '^$' | sort -u > "$out/ex"
    cat "$out/head" "$out/ex" > build/exclude.txt
  done
}

"$@"
